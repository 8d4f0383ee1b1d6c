/*
 * Builds an OtherRequest with method HEAD from the url, tag, params, headers and id collected by
 * GetBuilder.
 */
package com.dravilix.flowminer.okhttp.builder;

import com.dravilix.flowminer.okhttp.request.OtherRequest;
import com.dravilix.flowminer.okhttp.request.RequestCall;

public class HeadBuilder extends GetBuilder
{
    @Override
    public RequestCall build()
    {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers,id).build();
    }
}
