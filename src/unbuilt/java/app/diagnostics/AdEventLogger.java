/*
 * Declares the logging calls for ad events, which come in two shapes. The simpler calls take an ad
 * type and a placement, often with an SDK version and name. The others take an AdNetwork, an
 * AdRequestContext, an SDK mode, a UsageType and a free-form data string. Bid start and bid end
 * take the context but no ad type or network.
 */
package app.diagnostics;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;

public interface AdEventLogger {

    void logInit(String sdkVersion, String sdkName);

    void logLoadStart(String adType, String placement, String sdkVersion, String sdkName);

    /**
     * Takes no SDK version or name, unlike logLoadStart, so the load end is identified by ad type
     * and placement alone.
     */
    void logLoadEnd(String adType, String placement);

    void logShowStart(String adType, String placement, String sdkVersion, String sdkName);

    void logBidStart(AdRequestContext context, String sdkMode, String sdkVersion, String sdkName,
                     String data);

    /**
     * Takes only an ad type and a placement; logReward2 is the form that carries network, context
     * and usage details.
     */
    void logReward(String adType, String placement);

    void logShowResult(String adType, AdNetwork adNetwork, AdRequestContext context,
                       String sdkMode, String sdkVersion, String sdkName, Enums.UsageType usageType,
                       String data);

    void logBidEnd(AdRequestContext context, String sdkMode, String sdkVersion, String sdkName,
                   String data);

    void logImpression(String adType, AdNetwork adNetwork, AdRequestContext context, String sdkMode,
                       String sdkVersion, String sdkName, Enums.UsageType usageType, String data);

    void logClick(String adType, String placement, String sdkVersion, String sdkName);

    void logCompletion(String adType, AdNetwork adNetwork, AdRequestContext context,
                       String sdkMode, String sdkVersion, String sdkName, Enums.UsageType usageType,
                       String data);

    void logSkip(String adType, String placement, String sdkVersion, String sdkName);

    void logClose(String adType, AdNetwork adNetwork, AdRequestContext context, String sdkMode,
                  String sdkVersion, String sdkName, Enums.UsageType usageType, String data);

    void logReward2(String adType, AdNetwork adNetwork, AdRequestContext context, String sdkMode,
                    String sdkVersion, String sdkName, Enums.UsageType usageType, String data);

    void logError(String adType, AdNetwork adNetwork, AdRequestContext context, String sdkMode,
                  String sdkVersion, String sdkName, Enums.UsageType usageType, String data);

    /**
     * The only call with a token type; it takes a data string but no SDK version or name.
     */
    void logTokenFailure(String adType, String tokenType, String placement, String data);

    void logRequest(String adType, AdNetwork adNetwork, AdRequestContext context, String sdkMode,
                    String sdkVersion, String sdkName, Enums.UsageType usageType, String data);
}
