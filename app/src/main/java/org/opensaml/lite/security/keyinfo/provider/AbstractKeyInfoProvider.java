package org.opensaml.lite.security.keyinfo.provider;

import org.opensaml.lite.security.keyinfo.KeyInfoProvider;

/** Base of the KeyInfo providers. */
public abstract class AbstractKeyInfoProvider implements KeyInfoProvider {
}
