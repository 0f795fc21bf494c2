package unnamed;

public final class VersionChecker {
    private static String versionUrl = "http://version-service.example/version/get";
    public static String downloadUrl = "http://downloads.example/Tank1975.jar";
    public static int currentVersion = 1;
    
    public static void checkVersion(Object state) {
        Item[] pdu = new Item[]{new Item("app_name", "tank1975")};
        HttpRequest.send(versionUrl, pdu, null, new VersionResponseHandler(), state);
    }
}
