// Stand-in for EasyPhotos' ImageEngine: the image loader EasyPhotos' own album grid would use (this stand-in shows no grid).
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
