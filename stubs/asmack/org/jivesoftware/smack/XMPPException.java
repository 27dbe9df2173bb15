/*
 * Small replacement for asmack's XMPPException (the old Android build of Smack is not served).
 * The IM framework's event runners throw it; it wraps the failure of an XMPP operation made with
 * the served Smack 4.4 library, keeping its message and cause.
 */
package asmack.org.jivesoftware.smack;

/**
 * Unlike Smack 3's XMPPException, this stub takes and keeps no XMPPError or StreamError.
 */
public class XMPPException extends Exception {

	private static final long serialVersionUID = 1L;

	public XMPPException(String message) {
		super(message);
	}

	public XMPPException(String message, Throwable cause) {
		super(message, cause);
	}

	public XMPPException(Throwable cause) {
		super(cause == null ? null : cause.toString(), cause);
	}
}
