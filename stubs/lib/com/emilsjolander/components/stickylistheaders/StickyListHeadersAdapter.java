/*
 * Stands in for the StickyListHeadersAdapter of the old com.emilsjolander.components.stickylistheaders
 * package (a fork of StickyListHeaders with load-more, not served). The served
 * se.emilsjolander:stickylistheaders 2.7.0 has the same adapter contract, so this one only carries
 * the old name over to it.
 */
package com.emilsjolander.components.stickylistheaders;

public interface StickyListHeadersAdapter extends se.emilsjolander.stickylistheaders.StickyListHeadersAdapter {
}
