package com.eltalin.xys.model;

import com.eltalin.xys.model.newEntry.EvaluationImageResult;

import org.litepal.util.LogUtil;

/**
 * Receives the raw response string and parses it itself instead of getting a typed result.
 */
class EvaluationImageResponseParser implements com.a.a.r.d<String>
{
    final ShopApi owner;

    EvaluationImageResponseParser(ShopApi owner)
    {
        this.owner = owner;
    }

    @Override
    public void a(String s)
    {
        // Logs the whole raw response before parsing.
        LogUtil.e("JKL", (new StringBuilder()).append("response: ").append(s).toString());
        // The type token keeps the generic EvaluationImageResult type through parsing.
        EvaluationImageResult result = (EvaluationImageResult)(new com.b.a.r()).d().i().a(s, (new EvaluationImageTypeToken(this)).b());
        owner.listener.onEvaluationImageLoaded(result);
    }
}
