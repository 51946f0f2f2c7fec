package eventlog;

/**
 * An opened push notification: its id and type.
 */
public class PushProperties {
    public String pushId;
    public String type;

    public PushProperties(String pushId, String type) {
        this.pushId = pushId;
        this.type = type;
    }
}
