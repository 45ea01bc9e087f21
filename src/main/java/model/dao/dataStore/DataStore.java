package model.dao.dataStore;

import java.util.List;

/**
 * Storage operations shared by the views; objects travel untyped, so each caller casts results
 * back to the domain class it passed in.
 */
public interface DataStore {
    
    /**
     * Add an object for store in data store
     * @param object
     * @return 1 success insert much ora error
     */
    public int add(Object object);
    
    /**
     * Edit an object for in data store
     * @param object
     * @return 1 success update much ora error
     */
    public int update(Object object);
    
    /**
     * Delete an object in data store
     * @param object
     * @return 1 success delete much ora error
     */
    public int delete(Object object);
    
    /**
     * The argument is an example object; callers pass one holding just the key and cast the
     * result.
     */
    public Object getObject(Object object);
    
    public List getObjects(Object object);
    
    public List select(Object objectFilter);
    
    public List query(Object objectFilter,int kind,String condicion);
}
