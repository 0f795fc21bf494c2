/*
 * Compares the version in a version-service response with the running version, and when the
 * server's is higher, asks the MIDlet platform to open the download address.
 */
package unnamed;

import com.ralvivo.tank1975.CMidlet;

import javax.microedition.io.ConnectionNotFoundException;

final class VersionResponseHandler implements ResponseHandler {

    public void onResponse(Response httpResponse) throws ConnectionNotFoundException {
        System.out.println("server version: "+httpResponse.getContent().getVersion());
        System.out.println("current version: "+VersionChecker.currentVersion);
        // A version that is not numeric makes parseInt throw NumberFormatException.
        int serverVersion = Integer.parseInt(httpResponse.getContent().getVersion());
        if(serverVersion>VersionChecker.currentVersion){

           CMidlet.instance.platformRequest(VersionChecker.downloadUrl);
        }
    }
}
