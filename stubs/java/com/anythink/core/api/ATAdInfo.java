// Stand-in for the TopOn (AnyThink) ad info handed to ad callbacks (never created: no ad ever loads).
package com.anythink.core.api;

public class ATAdInfo {
}
