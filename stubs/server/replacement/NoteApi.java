package replacement;

/**
 * Notes: N1–N12 of gaps/endpoints.md (lists, detail, create, update, delete, like, favourite).
 */
final class NoteApi implements ReplacementServer.Group {

    @Override
    public void register(ReplacementServer s) {
    }
}
