package unnamed;

public final class VersionChecker {
    private static String versionUrl = "https://version-service.example/version/get";
    public static String downloadUrl = "https://downloads.example/Tank1975.jar";
    public static int currentVersion = 1;
    
    public static void checkVersion(Object state) {
        Item[] pdu = new Item[]{new Item("app_name", "tank1975")};
        // The system property "versionUrl" points the check elsewhere, e.g. at the stand-in service in stubs/.
        String url = System.getProperty("versionUrl");
        HttpRequest.send(url != null ? url : versionUrl, pdu, null, new VersionResponseHandler(), state);
    }
}
