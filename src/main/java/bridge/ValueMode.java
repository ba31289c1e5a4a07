package bridge;

/**
 * Which value of an Observable an await resumes with.
 */
public enum ValueMode {
    FIRST("awaitFirst"),
    FIRST_OR_DEFAULT("awaitFirstOrDefault"),
    LAST("awaitLast"),
    SINGLE("awaitSingle");

    public final String label;

    ValueMode(String label) {
        this.label = label;
    }
}
