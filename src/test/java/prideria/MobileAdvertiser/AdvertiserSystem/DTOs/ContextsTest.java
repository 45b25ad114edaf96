/*
 * Checks the ADSY DTO contexts by saving and deleting records and reading them back. A user
 * registration is saved, read back through the list, by-name and detailed views, each filtered on
 * its own parameters, and then deleted. The first client is renamed and saved, which must keep the
 * Languages field its DTO does not carry. A details DTO's JSON must load back, the changed client
 * must report state "3", and a fresh registration's JSON must have no Serial.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvoto.prideria.AppTest;

import java.util.UUID;

import org.junit.Test;

/** The ADSY contexts' loads, filtered views, saves and deletes through DTOService. */
public class ContextsTest extends AppTest {
	/**
	 * The serial the registration is saved under and the views are filtered by. The client load
	 * below expects the first stored client to have this serial.
	 */
	static final UUID CLIENT = UUID.fromString("3f6b2c1e-8a4d-4c2b-9e7a-5d1f0b6c7a21");

	@Test
	public void recordsSavedLoadBackThroughTheirViewsUntilDeleted() throws Exception {
		ADSY_UserRegisterDTOContext registers = new ADSY_UserRegisterDTOContext();
		ADSY_UserRegisterDTO user = new ADSY_UserRegisterDTO();
		// A new random serial on each run means the saved record cannot collide with one from an
		// earlier run.
		UUID serial = UUID.randomUUID();
		user.Serial__Set(serial);
		user.UserName__Set("hany");
		user.Password__Set("pw1");
		user.Email__Set("hany@example.com");
		user.FullName__Set("Hany Adel");
		user.Profession__Set("Teacher");
		user.Mobile__Set("0100");
		user.GendersID__Set(1);
		user.ClientSerial__Set(CLIENT);
		registers.saveADSY_UserRegisterDTO(user);

		assertEquals("Hany Adel", ((ADSY_UserRegister__Register_List_ViewDTO) registers.getRegister_List_ViewData(CLIENT).get(0)).FullName__Get());
		assertEquals(0, registers.getRegister_List_ViewData(UUID.randomUUID()).size());
		// Filters on user name, password, email, a flag and the client. A match comes back with
		// GendersID 1 resolved to its lookup text "Male".
		ADSY_UserRegister__Register_ListView_byUserNameDTOList byName = registers.getRegister_ListView_byUserNameData("hany", "pw1", "hany@example.com", true, CLIENT);
		assertEquals(1, byName.size());
		assertEquals("Male", ((ADSY_UserRegister__Register_ListView_byUserNameDTO) byName.get(0)).GendersID_LookupData__Get());
		// Only the password differs in case here. No row is returned because the password is
		// compared exactly while the other fields are not.
		assertEquals(0, registers.getRegister_ListView_byUserNameData("hany", "PW1", "hany@example.com", true, CLIENT).size());
		assertEquals(serial, ((ADSY_UserRegister__Register_Detailed_ViewDTO) registers.getRegister_Detailed_ViewData(serial).get(0)).Serial__Get());

		registers.deleteADSY_UserRegisterDTO(user);
		// Emptiness after the delete also requires that no other registration is stored. A record
		// left over from elsewhere would fail this.
		assertTrue(registers.loadADSY_UserRegisterDTOList().isEmpty());

		// The client's DTO does not carry Languages: a save keeps it for the details view.
		ADSY_ClientsDTOContext clients = new ADSY_ClientsDTOContext();
		ADSY_ClientsDTO client = (ADSY_ClientsDTO) clients.loadADSY_ClientsDTOList().get(0);
		assertEquals("Prideria", client.Name__Get());
		client.Name__Set("Prideria Pharmacies");
		clients.saveADSY_ClientsDTO(client);
		ADSY_Clients__Clients_Details_ViewDTO details = (ADSY_Clients__Clients_Details_ViewDTO) clients.getClients_Details_ViewData(CLIENT).get(0);
		assertEquals("Prideria Pharmacies", details.Name__Get());
		assertEquals("en,ar", details.Languages__Get());
		assertEquals(0, clients.getClients_Details_ViewData(UUID.randomUUID()).size());

		// The details view writes Languages back, a changed DTO stays changed while others are
		// built, and a registration without serials yet can be written.
		ADSY_Clients__Clients_Details_ViewDTO copy = new ADSY_Clients__Clients_Details_ViewDTO();
		copy.load(details.createJSON());
		assertEquals("en,ar", copy.Languages__Get());
		assertEquals("3", client.GetDTOState());
		assertEquals(false, new ADSY_UserRegisterDTO().createJSON().has("Serial"));
	}
}
