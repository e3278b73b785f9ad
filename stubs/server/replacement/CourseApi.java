package replacement;

/**
 * Course browse: C1–C11 and A1–A2 of gaps/endpoints.md (discovery, banner, categories, search, my courses
 * and quitting, detail, lecturers, teaching plan, settings, announcements).
 */
final class CourseApi implements ReplacementServer.Group {

    @Override
    public void register(ReplacementServer s) {
    }
}
