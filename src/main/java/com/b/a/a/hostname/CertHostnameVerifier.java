/*
 * Decides whether a TLS peer certificate covers a requested host name. verify passes the leaf
 * certificate to verifyHostname. verifyHostname sends names that look like IP addresses to a
 * case-insensitive comparison with IP subject alternative names, and all other names to DNS
 * matching. DNS matching lowercases the host, tries each DNS subject alternative name, and reads
 * the subject common name only when the certificate has no DNS entries. Parsing errors and SSL
 * exceptions end in empty lists or a false result.
 */
package com.b.a.a.hostname;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

public final class CertHostnameVerifier implements HostnameVerifier {

	public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

	private static final Pattern IP_ADDRESS_PATTERN = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

	/**
	 * GeneralName tag numbers from X.509 as returned by getSubjectAlternativeNames: 7 is iPAddress
	 * and 2 is dNSName.
	 */
	private static final int IP_NAME_TYPE = 7;
	private static final int DNS_NAME_TYPE = 2;

	private CertHostnameVerifier(){
	}

    public static List<String> getAllSubjectAltNames(X509Certificate certificate) {
    	List<String> ipAddresses = listSubjectAltNamesOfType(certificate, IP_NAME_TYPE);
    	List<String> dnsNames = listSubjectAltNamesOfType(certificate, DNS_NAME_TYPE);
    	List<String> subjectAltNames = new ArrayList<String>(ipAddresses.size() + dnsNames.size());
    	subjectAltNames.addAll(ipAddresses);
    	subjectAltNames.addAll(dnsNames);
    	return subjectAltNames;
    }

	/**
	 * Each entry is a list holding the Integer tag and then the value. Entries shorter than two,
	 * of another tag or with a null value are skipped. A parsing failure yields an empty list, so
	 * a malformed extension looks like a certificate with no names.
	 */
	private static List<String> listSubjectAltNamesOfType(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<String>();
        try {
            Collection<List<?>> subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (List<?> subjectAltName : subjectAltNames) {
                if ((subjectAltName == null) || (subjectAltName.size() < 2)) {
                    continue;
                }
                Integer nameType = (Integer) subjectAltName.get(0);
                if ((nameType == null) || (nameType != type)) {
                    continue;
                }
                String name = (String) subjectAltName.get(1);
                if (name != null) {
                    result.add(name);
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            // Fall through and return an empty list.
        }

        return Collections.emptyList();
    }
	
	static boolean isIpAddress(String host) {
		return IP_ADDRESS_PATTERN.matcher(host).matches();
	}
	
	/**
	 * Expects the host already lowercased by its caller; only the pattern is lowercased here. Both
	 * get a trailing dot, so example.com and example.com. compare equal. A wildcard counts only as
	 * a whole leading "*." label with no other star.
	 */
	private boolean matchDnsName(String host, String pattern) {
		if ((host == null) || (host.length() == 0) || host.startsWith(".") || host.endsWith("..")) {
			return false;
		}
		if ((pattern == null) || (pattern.length() == 0) || pattern.startsWith(".")
				|| pattern.endsWith("..")) {
            return false;
        }
		if (!host.endsWith(".")) {
            host += '.';
        }
        if (!pattern.endsWith(".")) {
            pattern += '.';
        }
        pattern = pattern.toLowerCase(Locale.US);
        
        if (!pattern.contains("*")) {
            return host.equals(pattern);
        }
        
        if (!pattern.startsWith("*.") || (pattern.indexOf('*', 1) != -1)) {
            return false;
        }
        
        if ((host.length() < pattern.length()) 
        		|| ("*.".equals(pattern))) {
            return false;
        }
        
        String suffix = pattern.substring(1);
        if (!host.endsWith(suffix)) {
            return false;
        }
        
        // The wildcard covers exactly one label. For host a.b.com. and pattern *.b.com., the
        // suffix .b.com. starts at index 1 with no dot before it, so it matches. For x.a.b.com.,
        // the suffix starts at 3 and a dot sits at 1, so it is rejected.
        int suffixStartIndexInHost = host.length() - suffix.length();
        if ((suffixStartIndexInHost > 0) 
        		&& (host.lastIndexOf('.', suffixStartIndexInHost-1) != -1)) {
            return false;
        }
        
        return true;	
	}
	
	/**
	 * Compares text only, ignoring the case of hex letters, so differently written forms of one
	 * address, such as compressed and expanded IPv6, do not match.
	 */
	private boolean matchesIpAddress(String ipAddress, X509Certificate certificate) {
		List<String> subjectAltNames = listSubjectAltNamesOfType(certificate, IP_NAME_TYPE);
		for (int i=0, size=subjectAltNames.size(); i < size; i++) {			
			if (ipAddress.equalsIgnoreCase(subjectAltNames.get(i))) {
				return true;
			}
		}
		return false;
	}
	
    private boolean matchesDnsName(String normalizedHost, X509Certificate certificate) {
    	normalizedHost = normalizedHost.toLowerCase(Locale.US);
    	List<String> subjectAltNames = listSubjectAltNamesOfType(certificate, DNS_NAME_TYPE);
    	boolean foundDnsName = false;
    	for (int i=0, size = subjectAltNames.size(); i < size; i++) {
    		String subjectAltName = subjectAltNames.get(i);
    		foundDnsName = true;
    		if (matchDnsName(normalizedHost, subjectAltName)) {
    			return true;
    		}
    	}
    	
    	// Any DNS entry, even one that failed to match, prevents the common-name fallback.
    	if (!foundDnsName) {
    		X500Principal principal = certificate.getSubjectX500Principal();
    		DistinguishedNameParser dnParser = new DistinguishedNameParser(principal);
    		String commonName = dnParser.findMostSpecific("cn");
    		if (commonName != null) {
    			return matchDnsName(normalizedHost, commonName);
    		}
    	}
    	
    	return false;
	}

	public boolean verifyHostname(String hostname, X509Certificate certificate) {
		return isIpAddress(hostname) 
				? matchesIpAddress(hostname, certificate) 
				: matchesDnsName(hostname, certificate);
	}
    
    @Override
    public boolean verify(String hostname, SSLSession session) {
        boolean verified = false;
        try {
        	// Only the leaf certificate at index 0 is checked. An unverified peer makes
        	// getPeerCertificates throw an SSLException subclass, which leaves the result false.
        	X509Certificate certificate = (X509Certificate) session.getPeerCertificates()[0];
        	verified = verifyHostname(hostname, certificate);
        } catch(SSLException e) {
        }
        
        return verified;
    }
}
