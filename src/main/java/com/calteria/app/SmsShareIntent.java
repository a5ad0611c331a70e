/*
 * Holds an SMS scan result: numbers, optional per-number via values, a subject and a body.
 * getDisplayResult joins numbers, subject and body for display through ParsedResult.maybeAppend,
 * while buildUri assembles an sms: URI. The single-number constructor wraps its arguments in
 * one-element arrays, so numbers and vias stay index-aligned.
 */
package com.calteria.app;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

public final class SmsShareIntent extends ParsedResult
{
    public final String[] numbers;
    public final String subject;
    public final String[] vias;
    public final String body;

    public SmsShareIntent(String number, String via, String subject, String body)
    {
        super(ParsedResultType.SMS);
        this.numbers = new String[]{number};
        this.vias = new String[]{via};
        this.subject = subject;
        this.body = body;
    }

    @Override
    public String getDisplayResult()
    {
        StringBuilder result = new StringBuilder(100);
        ParsedResult.maybeAppend(getNumbers(), result);
        ParsedResult.maybeAppend(this.subject, result);
        ParsedResult.maybeAppend(this.body, result);
        return result.toString();
    }

    public String[] getVias()
    {
        return this.vias;
    }

    /**
     * Builds an "sms:" URI from the numbers, optional ";via=" parts, body and subject.
     */
    public String buildUri()
    {
        StringBuilder result = new StringBuilder();
        result.append("sms:");

        boolean first = true;
        for (int i = 0; i < this.numbers.length; i++)
        {
            if (first)
            {
                first = false;
            }
            else
            {
                result.append(',');
            }
            result.append(this.numbers[i]);
            // vias is read at the same index as numbers, so it must be at least as long as
            // numbers. A null vias array or a null entry leaves out the ;via= part for that
            // number.
            if (this.vias != null && this.vias[i] != null)
                result.append(";via=").append(this.vias[i]);

        }
        boolean additionalParam = false;
        // Example: numbers {"123","456"}, vias {"x",null}, body "hi" and subject "s" give
        // sms:123;via=x,456?body=hi&subject=s. Values are appended without escaping.
        if (this.body != null || this.subject != null)
        {
            result.append('?');
            if (this.body != null)
            {
                // additionalParam records that a body was written, so the subject gets a leading &
                // only in that case.
                additionalParam = true;
                result.append("body=");
                result.append(body);
            }
            if (this.subject != null)
            {
                if (additionalParam)
                {
                    result.append('&');
                }
                result.append("subject=");
                result.append(this.subject);
            }
        }
        return result.toString();
    }

    public String getSubject()
    {
        return this.subject;
    }

    public String[] getNumbers()
    {
        return this.numbers;
    }

    public String getBody()
    {
        return this.body;
    }

    /**
     * Stores the arrays as given, without copying, so the caller and the getters share them.
     */
    public SmsShareIntent(String[] numbers, String[] vias, String subject, String body)
    {
        super(ParsedResultType.SMS);
        this.numbers = numbers;
        this.vias = vias;
        this.subject = subject;
        this.body = body;
    }
}
