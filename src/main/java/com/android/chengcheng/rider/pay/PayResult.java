/*
 * Parses Alipay's result text with a regex into resultStatus, result and memo, keeping each braced
 * value as raw text; unknown keys are skipped and missing ones stay empty strings.
 */
package com.android.chengcheng.rider.pay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Alipay's answer from PayTask.pay: resultStatus={..};result={..};memo={..}
 */
public class PayResult {
    /**
     * The lazy group ends a value only at a closing brace followed by the next key={ or the end,
     * so braces inside a value survive; DOTALL lets values span lines. E.g.
     * resultStatus={x};memo={};result={a{b}} gives x, empty, a{b}.
     */
    private static final Pattern ITEM = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|;?$)", Pattern.DOTALL);

    private String resultStatus = "";
    private String result = "";
    private String memo = "";

    public PayResult(String rawResult) {
        if (rawResult == null) {
            // Null input leaves all three values as empty strings, never null.
            return;
        }
        // Trimming stops trailing spaces from blocking the end-of-input match for the last item.
        Matcher matcher = ITEM.matcher(rawResult.trim());
        while (matcher.find()) {
            String key = matcher.group(1);
            String value = matcher.group(2);
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            } else if ("memo".equals(key)) {
                memo = value;
            }
        }
    }

    @Override
    public String toString() {
        // Written in resultStatus, memo, result order, which may differ from the input's order.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
