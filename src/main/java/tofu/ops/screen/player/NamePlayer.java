/*
 * Maps the five character ids to their asset code strings and display titles, and maps a code
 * string back to its id. Ids outside the five fall back to "A005" and "Luffy". An unknown code
 * string gives -1, and a null one throws from equals.
 */
package tofu.ops.screen.player;

public class NamePlayer {
public static int A005=1;
public static int A006=2;
public static int A007=3;
public static int A008=4;
public static int A009=5;

public static String getString_NamePlayer(int namePlayer){
	String name="A005";
	if(namePlayer==A005)
	 name="A005";
	else if(namePlayer==A006)
	 name="A006";
	else if(namePlayer==A007)
	 name="A007";
	else if(namePlayer==A008)
	 name="A008";
	else if(namePlayer==A009)
	 name="A009";
	return name;
}


public static String getTitle_NamePlayer(int namePlayer){
	String name="Luffy";
	if(namePlayer==A005)
	 name="Luffy";
	else if(namePlayer==A006)
	 name="Nami";
	else if(namePlayer==A007)
	 name="Zoro";
	else if(namePlayer==A008)
	 name="Sanji";
	else if(namePlayer==A009)
	 name="Usopp";
	return name;
}



public static int getNamePlayer(String stringName){
	return stringName.equals("A005")?NamePlayer.A005
			:stringName.equals("A006")?NamePlayer.A006
			:stringName.equals("A007")?NamePlayer.A007
			:stringName.equals("A008")?NamePlayer.A008
			:stringName.equals("A009")?NamePlayer.A009
					:-1;
}

}
