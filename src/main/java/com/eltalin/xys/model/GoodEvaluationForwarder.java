/*
 * Implements the request manager's result callback and passes each good evaluation result
 * unchanged to the owning ShopApi listener's onGoodEvaluations, keeping no other state.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.GoodEvalutionResult;
import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;

class GoodEvaluationForwarder implements ResultCallback<GoodEvalutionResult>
{
    final ShopApi owner;

    GoodEvaluationForwarder(ShopApi owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResult(GoodEvalutionResult goodEvalutionResult)
    {
        owner.listener.onGoodEvaluations(goodEvalutionResult);
    }
}
