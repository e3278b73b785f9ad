// Replacement server, the stand-in for the teaching platform's server (stubs/server): an answer with a code other than success.
package replacement;

/** A handler's answer with a code other than 20000: {"code":code,"msg":message}, no data. */
public final class Fail extends RuntimeException {

    final int code;

    public Fail(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
