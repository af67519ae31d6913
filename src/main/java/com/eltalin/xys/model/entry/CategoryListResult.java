package com.eltalin.xys.model.entry;

/**
 * Reply of the category list request.
 */
public class CategoryListResult {
}
