/*
 * Immutable snapshot of a TLS session's cipher suite and its peer and local certificate lists,
 * taken from an SSLSession. Equality and hash cover all three values, so two snapshots match only
 * when the suites are equal and both certificate lists are equal in order.
 */
package app.core;

import java.security.cert.Certificate;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public final class TlsSessionInfo
{
    private final String cipherSuite;
    private final List<Certificate> localCertificates;
    private final List<Certificate> peerCertificates;

    private TlsSessionInfo(final String cipherSuite, final List<Certificate> peerCertificates, final List<Certificate> localCertificates)
    {
        this.cipherSuite = cipherSuite;
        this.peerCertificates = peerCertificates;
        this.localCertificates = localCertificates;
    }
    
    /**
     * Requires a non-null cipher suite. An unverified peer gives an empty peer list instead of an
     * exception, and null local certificates give an empty list.
     */
    public static TlsSessionInfo fromSession(final SSLSession session)
    {
        final String cipherSuite = session.getCipherSuite();
        if (cipherSuite == null)
            throw new IllegalStateException("cipherSuite == null");

        Certificate[] certs;

        try
        {
            certs = session.getPeerCertificates();
        }
        catch (SSLPeerUnverifiedException e)
        {
            certs = null;
        }

        // Using empty lists instead of null lets equals and hashCode call the lists without null
        // checks.
        final List<Certificate> peerCertificates = certs != null ? ListUtil.asList(certs) : Collections.<Certificate> emptyList();

        final Certificate[] localCerts = session.getLocalCertificates();
        final List<Certificate> localCertificates = localCerts != null ? ListUtil.asList(localCerts) : Collections.<Certificate> emptyList();

        return new TlsSessionInfo(cipherSuite, peerCertificates, localCertificates);
    }

    @Override
    public final boolean equals(final Object other)
    {
        if (!(other instanceof TlsSessionInfo))
            return false;
        final TlsSessionInfo that = (TlsSessionInfo)other;
        return cipherSuite.equals(that.cipherSuite) && peerCertificates.equals(that.peerCertificates) && localCertificates.equals(that.localCertificates);
    }

    @Override
    public final int hashCode()
    {
        // Computes 31*(31*(31*17+a)+b)+c over the suite and the two lists, from the same fields
        // equals compares, so equal snapshots give equal hashes.
        int result = 17;
        result = 31 * result + cipherSuite.hashCode();
        result = 31 * result + peerCertificates.hashCode();
        result = 31 * result + localCertificates.hashCode();
        return result;
    }
}
