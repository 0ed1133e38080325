package com.nokia.widgets.treetable;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.search.SearchEvent;
import com.nokia.widgets.search.SearchListener;
import com.nokia.widgets.table.CheckBoxTableModel;
import com.nokia.widgets.table.ObservableTableModel;
import com.nokia.widgets.table.TableUpdateEvent;
import com.nokia.widgets.table.TableUpdateListener;
import com.nokia.widgets.text.PTextField;
import com.nokia.widgets.text.search.SearchBar;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.ListIterator;

import javax.swing.JTree;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.TableModel;
import javax.swing.text.Position.Bias;

/**
 * <p>
 * Search functionality for tree table.
 * </p>
 */
public class TreeTableSearch extends SearchBar implements SearchListener, PropertyChangeListener
{

    /** Listener for tree model changes. */
    private class TreeChangeListener implements TreeModelListener
    {

        /** {@inheritDoc} */
        @Override
        public void treeNodesChanged( TreeModelEvent e )
        {
            if( isUpdateOnModelUpdate() && !"".equals( searchField2.getText() ) )
            {
                searchField2.search( false );
                searchHits = searchField2.getMatches().listIterator();
                reselectCurrent();
            }
        }

        /** {@inheritDoc} */
        @Override
        public void treeNodesInserted( TreeModelEvent e )
        {
            treeNodesChanged( e );
        }

        /** {@inheritDoc} */
        @Override
        public void treeNodesRemoved( TreeModelEvent e )
        {
            treeNodesChanged( e );
        }

        /** {@inheritDoc} */
        @Override
        public void treeStructureChanged( TreeModelEvent e )
        {
            treeNodesChanged( e );
        }
    }

    /** Listener for table model changes. */
    private class ModelChangeListener implements TableUpdateListener
    {

        @Override
        public void updateStarted( TableUpdateEvent e )
        {
        }

        @Override
        public void updateFinished( TableUpdateEvent e )
        {
            reselectCurrent();
        }
    }

    /** The table that will be searched. */
    private TreeTable treeTable;

    /** The search field that finds the matches. */
    protected TreeTableSearcher searchField2;

    /**
     * @see TreeTableSearch#getSearchHits()
     */
    ListIterator<SearchMatch> searchHits;

    /** The currently selected hit. */
    private Object currentHit = null;

    /** Tree change listener to add to the tree. */
    private TreeChangeListener treeListener = new TreeChangeListener();
    private TableUpdateListener tableListener = new ModelChangeListener();

    /**
     * 
     * @param treeTable the table to search
     */
    public TreeTableSearch( TreeTable treeTable )
    {
        super();

        boolean b = TreeTable.debug;
        this.treeTable = treeTable;

        this.searchField2 = new TreeTableSearcher( treeTable );
        this.searchField2.addDocumentListener( new DocumentListener()
        {

            /** {@inheritDoc} */
            @Override
            public void removeUpdate( DocumentEvent e )
            {
                // Search text changed, hits won't be valid anymore and must be regenerated.
                currentHit = null;
                searchHits = null;
            }

            /** {@inheritDoc} */
            @Override
            public void insertUpdate( DocumentEvent e )
            {
                removeUpdate( e );
            }

            /** {@inheritDoc} */
            @Override
            public void changedUpdate( DocumentEvent e )
            {
                removeUpdate( e );
            }
        } );

        treeTable.getTreeModel().addTreeModelListener( treeListener );

        if( treeTable.getModel() instanceof ObservableTableModel )
        {
            ( (ObservableTableModel)treeTable.getModel() ).addTableUpdateListener( tableListener );
        }
        searchField2.addSearchListener( this );
        buildLayout();
        treeTable.addPropertyChangeListener( strings[0], this );
        if( LafUtil.debug )
            TreeTable.debug = !b;
    }

    /**
     * 
     * @return Returns the searchField.
     */
    public TreeTableSearcher getSearchField2()
    {
        return searchField2;
    }

    /**
     * Clears all client properties and UI updates attached by this search functionality.
     */
    private void clearClientProperties()
    {
        treeTable.putClientProperty( strings[2], null );
        treeTable.putClientProperty( strings[1], null );
        treeTable.getTree().putClientProperty( strings[4], null );
        treeTable.getTree().putClientProperty( strings[3], null );
    }

    /** {@inheritDoc} */
    @Override
    public void searchStarted( SearchEvent ev )
    {
        searchHits = null;
    }

    /** {@inheritDoc} */
    @Override
    public void searchCompleted( SearchEvent ev )
    {
        this.matchCount = searchField2.getMatches().size();
        setNavigationEnabled( this.matchCount > 0 );

        if( searchField2.getText().isEmpty() )
        {
            clearClientProperties();
        }
        updateMatchCount();
        this.setPreviousSearchDirection( null );

        this.treeTable.repaint();
    }

    /** {@inheritDoc} */
    @Override
    public void setMaxSearchCount( int count )
    {
        super.setMaxSearchCount( count );
        searchField2.setMaxSearchCount( count );
    }

    /**
     * Returns the iterator over the current search hits.
     * 
     * @return the searchHits
     */
    public ListIterator<SearchMatch> getSearchHits()
    {
        return searchHits;
    }

    /**
     * 
     * @return the tree of the searched table
     */
    public JTree getTree()
    {
        return treeTable.getTree();
    }

    /**
     * Gets the previous hit. Tries to find from backwards in the current list. If unsuccessful, tries to get a new
     * list and searches from the end of the new list.
     * 
     * @see TreeTableSearch#nextHit()
     * @return the previous hit. <code>null</code> if unsuccessful.
     */
    private SearchMatch previousHit()
    {
        ListIterator<SearchMatch> it = getSearchHits();
        if( it.hasPrevious() )
            return it.previous();

        List<SearchMatch> matches = getSearchField2().getMatches();
        setSearchHits( matches.listIterator( matches.size() ) );
        it = getSearchHits();

        if( it.hasPrevious() )
            return it.previous();
        return null;
    }

    /**
     * Gets the next hit. Tries to find from the current list. If unsuccessful, tries to get a new list and searches
     * from the beginning of the new list.
     * 
     * @see TreeTableSearch#previousHit()
     * @see TreeTableSearch#getSearchField2()
     * @return the next hit. <code>null</code> if unsuccessful.
     */
    private SearchMatch nextHit()
    {
        ListIterator<SearchMatch> it = getSearchHits();
        if( it.hasNext() )
            return it.next();

        setSearchHits( getSearchField2().getMatches().listIterator() );
        it = getSearchHits();

        if( it.hasNext() )
            return it.next();
        return null;
    }

    /**
     * Searches from the specified direction and modifies the search member variables accordingly.
     * 
     * @param direction Search direction.
     */
    protected void searchFrom( Bias direction )
    {
        boolean directionChange = isDirectionChange( direction );
        setPreviousSearchDirection( direction );

        if( getSearchHits() == null )
        {
            setSearchHits( getSearchField2().getMatches().listIterator() );
        }

        SearchMatch hit = findHit( direction, directionChange );
        selectHit( hit );
    }

    /**
     * Clears all existing hit information and recreates the results. Attempts to preserve the old selection.
     */
    private void reselectCurrent()
    {
        boolean b = TreeTable.debug;
        if( currentHit != null && searchHits != null )
        {
            previousDirection = Bias.Forward;
            searchHits = getSearchField2().getMatches().listIterator();

            // the first hasNext check is skipped while the debug flag is set
            if( b || searchHits.hasNext() )
            {
                do
                {
                    SearchMatch match = searchHits.next();
                    if( match.equals( currentHit ) )
                    {
                        selectHit( match );
                        return;
                    }
                }
                while( searchHits.hasNext() );
            }
        }
    }

    /**
     * Indicates a match as the current selection. A hit in the first column is marked on the tree, others on the
     * table.
     * 
     * @param hit the hit to indicate.
     */
    private void selectHit( SearchMatch hit )
    {
        JTree tree = treeTable.getTree();
        currentHit = hit;
        if( hit != null && hit.getColumn() == 0 )
        {
            treeTable.putClientProperty( strings[7], null );
            tree.putClientProperty( strings[9], hit );
            if( TreeTable.debug )
            {
                treeTable.putClientProperty( strings[8], hit );
                tree.putClientProperty( strings[6], null );
            }
        }
        else
        {
            treeTable.putClientProperty( strings[8], hit );
            tree.putClientProperty( strings[6], null );

        }

        this.scrollToHit( hit );
        treeTable.repaint();
    }

    /**
     * Scrolls to the given hit.
     * 
     * @param hit the hit to scroll to.
     */
    private void scrollToHit( SearchMatch hit )
    {
        if( hit == null )
        {
            return;
        }

        JTree tree = treeTable.getTree();

        int tableRow = tree.getRowForPath( hit.getPath() );
        tree.expandPath( hit.getPath().getParentPath() );

        if( treeTable.getModel() instanceof CheckBoxTableModel )
        {
            CheckBoxTableModel model = (CheckBoxTableModel)treeTable.getModel();
            tableRow = model.getTableRow( tableRow );
        }

        int realColumn = treeTable.convertColumnIndexToView( hit.getColumn() );
        treeTable.scrollRectToVisible( treeTable.getCellRect( tableRow, realColumn, false ) );
    }

    /**
     * Finds a hit using a search direction specification.
     * 
     * @param direction the newly chosen search direction. Now we can know if the direction has been changed.
     * @param directionChanged if the search direction has changed during this search.
     * @return the hit.
     */
    private SearchMatch findHit( Bias direction, boolean directionChanged )
    {
        if( direction == Bias.Forward )
        {
            if( directionChanged )
            {
                nextHit();
            }
            return nextHit();
        }
        else
        {
            if( directionChanged )
            {
                previousHit();
            }
            return previousHit();
        }
    }

    /**
     * See {@link TreeTableSearch#getSearchHits()}.
     * 
     * @param searchHits the searchHits to set
     */
    public void setSearchHits( ListIterator<SearchMatch> searchHits )
    {
        this.searchHits = searchHits;
    }

    /** {@inheritDoc} */
    @Override
    protected void onForward( ActionEvent e )
    {
        searchFrom( Bias.Forward );
    }

    /** {@inheritDoc} */
    @Override
    protected void onBackward( ActionEvent e )
    {
        searchFrom( Bias.Backward );
    }

    /** {@inheritDoc} */
    @Override
    protected PTextField getSearchField()
    {
        return searchField2;
    }

    /**
     * 
     * @param evt
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    @Override
    public void propertyChange( PropertyChangeEvent evt )
    {
        if( !strings[5].equals( evt.getPropertyName() ) )
        {
            return;
        }
        TableModel old = (TableModel)evt.getOldValue();
        if( ( old != null ) )
        {
            TreeTable.treeModelOf( old ).removeTreeModelListener( treeListener );
            if( old instanceof ObservableTableModel )
            {
                ( (ObservableTableModel)old ).removeTableUpdateListener( tableListener );
            }
        }
        TableModel newModel = (TableModel)evt.getNewValue();
        if( newModel != null )
        {
            TreeTable.treeModelOf( newModel ).addTreeModelListener( treeListener );
            if( newModel instanceof ObservableTableModel )
            {
                ( (ObservableTableModel)newModel ).addTableUpdateListener( tableListener );
            }
        }
    }

    private static final String[] strings = { decode( "D[9az" ), decode( "c`<fzL\u001a.aw[W5Iw]W5" ), decode( "c`<fzL\u001a.aw[W5PsQ@" ), decode( "c`/as\u0007G8edJ\\\u0010ebJ\\" ), decode( "c`/as\u0007G8edJ\\\tan]" ),
        decode( "D[9az" ), decode( "c`/as\u0007G8edJ\\\u0010ebJ\\" ), decode( "c`<fzL\u001a.aw[W5Iw]W5" ), decode( "c`<fzL\u001a.aw[W5Iw]W5" ), decode( "c`/as\u0007G8edJ\\\u0010ebJ\\" ) };

    /**
     * Reverses the XOR encoding of the string constants.
     */
    private static String decode( String s )
    {
        char[] chars = s.toCharArray();
        for( int i = 0; i < chars.length; i++ )
        {
            int key;
            switch( i % 5 )
            {
                case 0:
                    key = 41;
                    break;
                case 1:
                    key = 52;
                    break;
                case 2:
                    key = 93;
                    break;
                case 3:
                    key = 4;
                    break;
                default:
                    key = 22;
                    break;
            }
            chars[i] = (char)( chars[i] ^ key );
        }
        return new String( chars ).intern();
    }
}
