package com.bykv.vk.openvk;

import java.util.Map;

/** Stand-in for the CSJ (Pangle) ad SDK's native ad (not available); the stand-in SDK never loads one. */
public interface TTVfObject {
    String getTitle();

    String getDescription();

    int getImageMode();

    int getInteractionType();

    Map<String, Object> getMediaExtraInfo();
}
