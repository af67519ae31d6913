package com.eltalin.xys.model.entry;

/**
 * Reply of the advertisement list request.
 */
public class AdvertiseResult {
}
