/*
 * Splits a pay reply on ';' and keeps the braced values of resultStatus and result; memo and
 * unknown keys are dropped, a null reply leaves both null, and a repeated key keeps its last
 * value.
 */
package com.ixlelin.abc.ui.model;

/**
 * Alipay's pay answer, text of the form resultStatus={..};memo={..};result={..}.
 */
public class PayResult {

    private String result;
    private String resultStatus;

    public PayResult(String raw) {
        if (raw == null) {
            return;
        }
        for (String part : raw.split(";")) {
            int eq = part.indexOf("={");
            // A part without "={" or a closing '}' is skipped, for example "result={x}" gives eq
            // 6, key "result" and value "x". Because eq+2 can be at most length-1 once the part
            // ends in '}', substring cannot throw.
            if (eq < 0 || !part.endsWith("}")) {
                continue;
            }
            String value = part.substring(eq + 2, part.length() - 1);
            // Only the key is trimmed; the value keeps any spaces inside the braces.
            String key = part.substring(0, eq).trim();
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            }
        }
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
