package com.bytedance.sdk.openadsdk;

/** Stands in for the CSJ SDK's location type (the app gives none). */
public interface LocationProvider {
}
