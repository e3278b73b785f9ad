package replacement;

/**
 * Forums: F1–F12 of gaps/endpoints.md (forums, topics, replies, praise).
 */
final class ForumApi implements ReplacementServer.Group {

    @Override
    public void register(ReplacementServer s) {
    }
}
