// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary), written for this build from
// the app's calls; the library is not served by Maven Central.
package com.ctetin.expandabletextviewlibrary.app;

/** Kinds of links in the content; SELF is a link written as [text](target). */
public enum LinkType {
    SELF
}
