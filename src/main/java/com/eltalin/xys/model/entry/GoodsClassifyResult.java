package com.eltalin.xys.model.entry;

/**
 * Reply of the category list of the mall.
 */
public class GoodsClassifyResult {
}
