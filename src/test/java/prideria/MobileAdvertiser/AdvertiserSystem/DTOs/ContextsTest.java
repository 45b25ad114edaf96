package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvoto.prideria.AppTest;

import java.util.UUID;

import org.junit.Test;

/** The ADSY contexts' loads, filtered views, saves and deletes through DTOService. */
public class ContextsTest extends AppTest {
	static final UUID CLIENT = UUID.fromString("3f6b2c1e-8a4d-4c2b-9e7a-5d1f0b6c7a21");

	@Test
	public void gendersLoadSaveAndDelete() throws Exception {
		ADSY_GendersDTOContext genders = new ADSY_GendersDTOContext();
		ADSY_GendersDTOList list = genders.loadADSY_GendersDTOList();
		assertEquals(2, list.size());
		assertEquals("Female", ((ADSY_GendersDTO) list.get(1)).Description__Get());

		ADSY_GendersDTO other = new ADSY_GendersDTO();
		other.GendersID__Set(3);
		other.Description__Set("Other");
		genders.saveADSY_GendersDTO(other);
		assertEquals(3, genders.loadADSY_GendersDTOList().size());
		genders.deleteADSY_GendersDTO(other);
		assertEquals(2, genders.loadADSY_GendersDTOList().size());
	}

	@Test
	public void userRegisterSavedRecordLoadsBackThroughItsViewsUntilDeleted() throws Exception {
		ADSY_UserRegisterDTOContext registers = new ADSY_UserRegisterDTOContext();
		ADSY_UserRegisterDTO user = new ADSY_UserRegisterDTO();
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
		ADSY_UserRegister__Register_ListView_byUserNameDTOList byName = registers.getRegister_ListView_byUserNameData("hany", "pw1", "hany@example.com", true, CLIENT);
		assertEquals(1, byName.size());
		assertEquals("Male", ((ADSY_UserRegister__Register_ListView_byUserNameDTO) byName.get(0)).GendersID_LookupData__Get());
		assertEquals(0, registers.getRegister_ListView_byUserNameData("hany", "wrong", "hany@example.com", true, CLIENT).size());
		assertEquals(serial, ((ADSY_UserRegister__Register_Detailed_ViewDTO) registers.getRegister_Detailed_ViewData(serial).get(0)).Serial__Get());

		registers.deleteADSY_UserRegisterDTO(user);
		assertTrue(registers.loadADSY_UserRegisterDTOList().isEmpty());
	}

	@Test
	public void clientsLoadAndDetailsView() throws Exception {
		ADSY_ClientsDTOContext clients = new ADSY_ClientsDTOContext();
		assertEquals("Prideria", ((ADSY_ClientsDTO) clients.loadADSY_ClientsDTOList().get(0)).Name__Get());
		ADSY_Clients__Clients_Details_ViewDTOList details = clients.getClients_Details_ViewData(CLIENT);
		assertEquals("en,ar", ((ADSY_Clients__Clients_Details_ViewDTO) details.get(0)).Languages__Get());
		assertEquals(0, clients.getClients_Details_ViewData(UUID.randomUUID()).size());
	}
}
