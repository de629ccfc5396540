// Stand-in for the TopOn (AnyThink) ad info handed to ad callbacks (the app reads nothing from it).
package com.anythink.core.api;

public class ATAdInfo {
}
