/*
 * Device part with public deviceId and type fields, both null until assigned; UserDevicePostParams
 * nests it.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.postparams;

public class UserDevicePostParams$UserDeviceDataPart {

    public String deviceId;
    public String type;
}
