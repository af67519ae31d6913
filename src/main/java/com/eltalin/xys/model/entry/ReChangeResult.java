package com.eltalin.xys.model.entry;

/**
 * Reply of the recharge request.
 */
public class ReChangeResult {
}
