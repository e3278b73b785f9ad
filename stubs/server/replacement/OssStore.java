package replacement;

/**
 * The object store: ali/sts and common/upload/getOssUploadPolicy (O1, U9 of gaps/endpoints.md), GET and PUT of
 * objects on the bucket hosts (virtual-hosted and path style, https for the image bucket) and public GET on the
 * image and media hosts (State.objects, which Media fills at start; Media.HOSTS).
 */
final class OssStore implements ReplacementServer.Group {

    @Override
    public void register(ReplacementServer s) {
    }
}
