/*
 * Empty public class in the model package, with no fields or methods.
 */
package com.eltalin.xys.model;

public class ModelStub
{
}
