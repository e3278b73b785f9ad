// Replacement server, the stand-in for the teaching platform's server (stubs/server): the test runner that starts it once per JVM.
package replacement;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * The runner for tests that talk to the replacement server: @RunWith(ServerTestRunner.class). It starts the
 * server, and its sandboxes take the classes of package replacement from the JVM's own class loader, so every
 * sandbox (any @Config or graphics mode) sees the one server and its one State. The JVM's default
 * HostnameVerifier, which the OSS SDK uses for the object store's https endpoint, refuses every name; the
 * runner sets one that checks the certificate's names, as a phone's does (tests reaching it also take
 * ShadowInetAddressesForNames for the SDK's IP address check).
 */
public class ServerTestRunner extends RobolectricTestRunner {

    public ServerTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        ReplacementServer.ensureStarted();
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("replacement.")
                .build();
    }
}
