/*
 * Contract for a card that creates its header, content and footer parts and adds the ones it uses
 * to a container in compose.
 */
package com.calnetor.irr.home.homev2.main.cardV3;

import android.view.ViewGroup;

import com.calnetor.irr.home.homev2.main.cardV3.content.IContent;
import com.calnetor.irr.home.homev2.main.cardV3.footer.IFooter;
import com.calnetor.irr.home.homev2.main.cardV3.header.IHeader;

public interface ICardFactory {
    IHeader getHeader();
    IContent getContent();
    IFooter getFooter();
    void compose(ViewGroup viewGroup);
}
