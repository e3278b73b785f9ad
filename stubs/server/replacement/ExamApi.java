package replacement;

/**
 * Tests and scores: T1–T5 of gaps/endpoints.md (list, start an attempt, submit on either API host, attempts,
 * result) and the reports R1–R3 (score, learning record, score template), which weigh records, notes, posts and
 * attempts.
 */
final class ExamApi implements ReplacementServer.Group {

    @Override
    public void register(ReplacementServer s) {
    }
}
