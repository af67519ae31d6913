package com.eltalin.xys.model.entry;

/**
 * Cart count reply of the older cart screens.
 */
public class CountCartResult {
}
