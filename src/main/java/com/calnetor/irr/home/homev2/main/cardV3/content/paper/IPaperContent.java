/*
 * Content view contract whose bound data is a String.
 */
package com.calnetor.irr.home.homev2.main.cardV3.content.paper;

import com.calnetor.irr.home.homev2.main.cardV3.content.IContent;

public interface IPaperContent extends IContent<String> {
}
