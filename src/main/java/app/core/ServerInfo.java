package app.core;

/**
 * One NVR of the account as the service lists it: id, display name, address and ports.
 */
public final class ServerInfo {
    public long id;
    public String disnm;
    public String IP;
    public Integer[] Ports;
}
