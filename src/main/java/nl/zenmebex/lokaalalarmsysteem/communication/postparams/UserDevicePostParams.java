/*
 * Request object with a public token and a device part created with it, so callers can write
 * device.deviceId and device.type directly.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.postparams;

public class UserDevicePostParams extends BasePostParams {

    public UserDevicePostParams$UserDeviceDataPart device = new UserDevicePostParams$UserDeviceDataPart();
    public String token;
}
