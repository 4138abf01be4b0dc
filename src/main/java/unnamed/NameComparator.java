package unnamed;

import java.util.Comparator;

/*
 * Comparator to order the Contacts by name, using the email
 * for contacts with a negative id
 */
final class NameComparator implements Comparator
{
    public int compareContacts(GroupContactModel model1, GroupContactModel model2)
    {
        int compare=-1;
        try
        {
            // contacts with a negative id are compared by their email
            if(model1.getId() < 0)
            {
                if(model2.getId() < 0)
                {
                    compare = model1.getEmail().compareTo(model2.getEmail());
                    return compare;
                }
                else
                {
                    compare = model1.getEmail().compareTo(model2.getName());
                    return compare;
                }

            }
            if(model2.getId() < 0)
            {
                compare = model1.getName().compareTo(model2.getEmail());
                return compare;
            }

            compare = model1.getName().compareTo(model2.getName());
            return compare;
        }
        catch(Exception e)
        {
            // some how if any of them equals null
            return -1;
        }
    }


    @Override
    public int compare(Object o, Object o2)
    {
        // Throws ClassCastException for anything but GroupContactModel.
        return this.compareContacts((GroupContactModel)o, (GroupContactModel)o2);
    }
}
