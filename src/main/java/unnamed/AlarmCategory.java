/*
 * Names four alarm categories: accident, burglary, fire and danger.
 */
package unnamed;

public enum AlarmCategory {

   ACCIDENT, 

    BURGLARY, 
   
   FIRE,
    
    DANGER
}
