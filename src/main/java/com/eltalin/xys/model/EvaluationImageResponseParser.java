/*
 * Parses the raw JSON of a Volley string response into an EvaluationImageResult and hands it to
 * the owning ShopApi listener's onEvaluationImages.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.model.newEntry.EvaluationImageResult;

import org.litepal.util.LogUtil;

class EvaluationImageResponseParser implements com.android.volley.Response.Listener<String>
{
    final ShopApi owner;

    EvaluationImageResponseParser(ShopApi owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResponse(String s)
    {
        LogUtil.e("JKL", (new StringBuilder()).append("response: ").append(s).toString());
        // A new Gson and type token are built for each response; malformed JSON makes fromJson
        // throw before the listener is reached.
        EvaluationImageResult result = (EvaluationImageResult)new com.google.gson.Gson().fromJson(s, (new EvaluationImageTypeToken(this)).getType());
        owner.listener.onEvaluationImages(result);
    }
}
