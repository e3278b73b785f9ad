package replacement;

/**
 * Chapters and lessons: C12 (catalogue with the user's study status) and C13 (course/learnlog, learning
 * records) of gaps/endpoints.md.
 */
final class ChapterApi implements ReplacementServer.Group {

    @Override
    public void register(ReplacementServer s) {
    }
}
