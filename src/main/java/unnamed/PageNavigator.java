/*
 * Single key handler that loads, shows and stacks pages fetched from the server. When first
 * created it registers itself on NotificationCenter, and it then acts on the codes it receives.
 * 4101 sets edit mode, picks a playlist and subscribes to 2000; handling 2000 waits, fetches page
 * 0 from DataAccessController, decodes it with SceneDecoder and enters it. While loading is true,
 * 4104 opens another page and pushes the old one on pageStack, 4102 pops back, 4106 refreshes, 403
 * or 76 closes everything and dispatches 4103, and 73 or 404 toggles focus.
 */
package unnamed;

import java.io.StringReader;
import java.util.Map;
import java.util.Stack;

import valvalia.networking.DataAccessController;

public final class PageNavigator implements KeyHandler{
    private static PageNavigator instance = null;
    private NotificationCenter messageBus = null;
    /**
     * True from the start of the first-page load until a load exception or a 403/76 exit. While it
     * is false, every page key except 4101 and 2000 is ignored.
     */
    private boolean loading=false;
    private boolean editMode=false;
    private int selectedButton=-1;
    public DetailScreen currentPage = null;
    public DetailScreen previousPage = null;
    /**
     * Holds the pages left behind by 4104, with the most recent on top; 4102 pops from it.
     */
    public Stack pageStack = null;

    private PageNavigator() {
        pageStack = new Stack();
        messageBus = NotificationCenter.getInstance();
        messageBus.addListener(this);
    }

    /**
     * Creates the instance on the first call, and creating it subscribes it to the notification
     * center.
     */
    public static PageNavigator getInstance() {
        if (instance == null) {
            instance = new PageNavigator();
        }
        return instance;
    }

    /**
     * Code 2000 is not in this list. It is added for this listener in the 4101 case and removed
     * once handled, so page 0 loads once per 4101.
     */
    public int[] getKeyCodes() {
        return new int[] {
            4101,
            4102,
            403,
            76,
            404,
            73,
            4104,
            4106
        };
    }

    /**
     * Every path returns false, except 73/404 while no page is shown: the green key then goes on
     * to the other listeners.
     */
    public boolean handleKey(int keyCode, Object data) {
        switch (keyCode) {
            case 4101:
                // data must be a Boolean here; anything else throws before the subscription below.
                this.editMode=((Boolean)data).booleanValue();
                NotificationCenter.getInstance().addListenerForCode(2000, this);
                // Playlist 66 in online mode, 67 otherwise.
                if(AppConfig.onlineMode){
                    MoviePlayer.getInstance().switchPlaylist(66);
                }else{
                    MoviePlayer.getInstance().switchPlaylist(67);
                }
                // With autoSave, the first-page load is requested at once through code 2000;
                // otherwise it waits for a 2000 dispatched elsewhere.
                if(AppConfig.autoSave){
                    ScreenManager.getInstance().showCommunity();
                    NotificationCenter.getInstance().dispatch(2000, null);
                }
                break;
            case 2000:
                // Set before the fetch, so the back, exit and refresh keys act on the page being
                // loaded.
                loading=true;
                try {
                    // Blocks the dispatching thread for 700 ms before the fetch.
                    Thread.sleep(700);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                // After this unsubscribe, a later 2000 dispatch does nothing until 4101 registers
                // again.
                NotificationCenter.getInstance().removeListenerForCode(2000, this);
                try {
                    String result = DataAccessController.getInstance().getPage(0, editMode);
                if (result != null) {
                    StringReader reader = new StringReader(result);

                    currentPage = SceneDecoder.decodePage(reader,0);
                    if (currentPage != null) {
                        currentPage.enter(null);
                    }
                } else {
                    // A null result shows the controller's last error, dispatches 810 and returns,
                    // leaving loading true and currentPage unchanged.
                    MessageDialog d = new MessageDialog(DataAccessController.getInstance().getLastError(), 0);
                    d.showModal();

                    messageBus.dispatch(810, null);
                    return false;
                }
                } catch (Exception e) {
                    // An exception during fetch, decode or enter resets loading, empties the stack
                    // and dispatches 4103, the same steps as the 403/76 exit.
                    loading=false;
                    e.printStackTrace();
                    MessageDialog d = new MessageDialog("Server cannot be reached\nPlease check your player connectivity", 0);
                    d.showModal();
                     pageStack.clear();
                        messageBus.dispatch(4103,  null);
                }
                break;

            case 4102:

                        // Back: the current page is deactivated even when the stack is empty, and
                        // in that case it stays currentPage. Otherwise the popped page is entered
                        // with this key's data.
                        if (loading && currentPage != null) {
                            currentPage.deactivate();
                            if(pageStack==null){
                            pageStack = new Stack();
                            }
                            if (pageStack.size() > 0) {
                                currentPage = (DetailScreen) pageStack.pop();
                                if (currentPage != null) {
                                    currentPage.enter(data);
                                }
                            }
                        }
                break;
            case 76:
            case 403:
                // Exit closes the current page, drops all stacked pages and signals 4103.
                if (loading){
                    if(currentPage!=null){
                        currentPage.deactivate();
                    }
                        pageStack.clear();
                        messageBus.dispatch(4103,  null);
                    loading=false;
                }
                break;

            case 4106:
                if (loading && currentPage != null) {
                    currentPage.refresh();
                }
                break;

            case 4104:
                if (loading){
                    // previousPage is taken before the fetch, but it is deactivated and pushed
                    // only after a fetch that returns text. A failed navigation therefore leaves
                    // the current page active.
                    previousPage = currentPage;
                    Object pageContext=null;
                    try{
                        // A break here leaves the whole switch; data must be a Map that carries
                        // TAG_PAGE_INFO.
                        if(data==null){
                            break;
                        }
                        Map pageData = (Map) data;
                        Object pageInfo = pageData.get(ProtocolTags.TAG_PAGE_INFO);
                        if (pageInfo == null) {
                            break;
                        }
                        pageContext=pageData.get(ProtocolTags.TAG_PAGE_CONTEXT);
                        // The page id is parsed from the value's text, so "12" gives page 12.
                        // Non-numeric text throws NumberFormatException, which the catch below
                        // reports as a connection error.
                        int pageId=Integer.valueOf(pageInfo.toString()).intValue();
                        String result = DataAccessController.getInstance().getPage(pageId, editMode);
                        if (result == null) {
                            MessageDialog d = new MessageDialog(DataAccessController.getInstance().getLastError(), 0);
                            d.showModal();
                            messageBus.dispatch(810, null);
                            return false;
                        }
                        StringReader reader = new StringReader(result);
                        currentPage = SceneDecoder.decodePage(reader,pageId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MessageDialog d = new MessageDialog("Server cannot be reached\nPlease check your player connectivity", 0);
                        d.showModal();
                        break;
                    }
                    // If decodePage returned null, the old page is still pushed and currentPage
                    // becomes null. 4102, 4106 and the 73/404 toggle then do nothing until another
                    // 4104 enters a page.
                    if (previousPage != null) {
                        previousPage.deactivate();
                        pageStack.add(previousPage);
                    }
                    if (currentPage != null) {
                        currentPage.enter(pageContext);
                    }
                }
                break;
   
            case 73:
            case 404:
                if(!loading || currentPage==null){
                    return true;
                }
                // Toggles focus between item 0 and the page's default item, or the first entry
                // when there is no default. With item 0 focusable and default 3, item 0 loses
                // focus and item 3 gains it, and pressing again reverses that. getItems must hold
                // at least one item.
                selectedButton=currentPage.getDefaultIndex();
                System.out.println("Greeeen button "+selectedButton);
                // When neither a default nor an entry exists (both -1), nothing changes; this
                // branch returns false in every case.
                if(selectedButton==-1){
                    int index=currentPage.findFirstEntryIndex();
                    if(index!=-1){
                        if (currentPage.getItems()[0].isFocusable()) {
                            currentPage.getItems()[0].setFocusable(false);
                            System.out.println(currentPage.getItems()[index].getTitle());
                            currentPage.getItems()[index].setFocusable(true);
                        } else {
                            currentPage.getItems()[index].setFocusable(false);
                            System.out.println(currentPage.getItems()[index].getTitle());
                            currentPage.getItems()[0].setFocusable(true);
                        }             
                    }
                    return false;
                }
                System.out.println(currentPage.getItems()[0].isFocusable());
                if (currentPage.getItems()[0].isFocusable()) {
                    currentPage.getItems()[0].setFocusable(false);
                    System.out.println(currentPage.getItems()[selectedButton].getTitle());
                    currentPage.getItems()[selectedButton].setFocusable(true);
                } else {
                    currentPage.getItems()[selectedButton].setFocusable(false);
                    System.out.println(currentPage.getItems()[selectedButton].getTitle());
                    currentPage.getItems()[0].setFocusable(true);
                }
                break;
        }
        return false;
    }

    /**
     * Each getPage call reads editMode.
     */
    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

}
