/*
 * Subclassing TypeToken lets Gson read EvaluationImageResult from the generic superclass, giving
 * the parse target type.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.model.newEntry.EvaluationImageResult;

class EvaluationImageTypeToken extends com.google.gson.reflect.TypeToken<EvaluationImageResult>
{
    final EvaluationImageResponseParser outer;

    EvaluationImageTypeToken(EvaluationImageResponseParser owner)
    {
        super();
        outer = owner;
    }
}
