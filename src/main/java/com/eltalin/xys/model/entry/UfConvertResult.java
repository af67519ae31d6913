package com.eltalin.xys.model.entry;

/**
 * Reply of the U-coin conversion.
 */
public class UfConvertResult {
}
