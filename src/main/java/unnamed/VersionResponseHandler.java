package unnamed;

import com.ralvivo.tank1975.CMidlet;

import javax.microedition.midlet.MIDlet;

final class VersionResponseHandler implements ResponseHandler {

    public void onResponse(Response httpResponse) {
        System.out.println("server version: "+httpResponse.getPayload().getVersion());
        System.out.println("current version: "+VersionChecker.currentVersion);
        int serverVersion = Integer.parseInt(httpResponse.getPayload().getVersion());
        if(serverVersion>VersionChecker.currentVersion){

           ((MIDlet) CMidlet.instance).platformRequest(VersionChecker.downloadUrl);
        }
    }
}
