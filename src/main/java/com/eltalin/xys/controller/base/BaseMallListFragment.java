/*
 * Adds nothing to BaseFragment beyond its resume and pause calls.
 */
package com.eltalin.xys.controller.base;

public class BaseMallListFragment extends BaseFragment {
}
