/*
 * Empty base type that AlarmsPostParams and UserDevicePostParams extend; it declares no fields or
 * methods.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.postparams;

public class BasePostParams {
}
